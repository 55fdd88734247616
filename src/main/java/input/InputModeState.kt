/* A view's current input mode, observable as LiveData; empty until the first touch-mode change. */
package input

import androidx.lifecycle.MutableLiveData

class InputModeState {
    @JvmField val current = MutableLiveData<InputMode>()
}

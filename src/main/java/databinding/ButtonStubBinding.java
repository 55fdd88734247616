/* View of the button_stub layout: one button. */
package databinding;

import android.view.View;

import get.lokal.matrimony.R;
import lokal.libraries.design.views.LokalMaterialButton;

public final class ButtonStubBinding {
    public final LokalMaterialButton button;

    /**
     * Finds stub_button under the given view; bind makes no check, so button is null when the view
     * lacks that id.
     */
    private ButtonStubBinding(View root) {
        button = root.findViewById(R.id.stub_button);
    }

    public static ButtonStubBinding bind(View view) {
        return new ButtonStubBinding(view);
    }
}

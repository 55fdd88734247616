/* The app's button view. */
package lokal.libraries.design.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class LokalMaterialButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs)

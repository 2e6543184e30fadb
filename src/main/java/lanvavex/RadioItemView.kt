/*
 * Wraps a radio button inflated from a layout into this RelativeLayout, and forwards text, checked
 * state and the change listener to it.
 */
package lanvavex

import android.content.Context
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.RelativeLayout
import com.renmeto.hino.R
import com.ixdalio.hino.views.UncheckableRadioButton

class RadioItemView(context: Context, text: String): RelativeLayout(context) {

    var radioButton: UncheckableRadioButton? = null

    val text: CharSequence
        get() = radioButton!!.text

    fun setText(value: String) { radioButton!!.text = value }

    /**
     * This runs after radioButton is set to null, so the button exists only once inflation and
     * lookup finish. Every accessor throws if the layout lacks that id.
     */
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.layout_radio_item, this)
        radioButton = findViewById<UncheckableRadioButton>(R.id.radiobutton)
        setText(text)
    }

    fun setChecked(value: Boolean) { radioButton!!.isChecked = value }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        radioButton!!.setOnCheckedChangeListener(listener)
    }

}

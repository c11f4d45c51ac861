// Stand-in for androidx.appcompat.widget.SwitchCompat (not served from Maven Central):
// the platform Switch under the AppCompat name.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extends Switch; the library's SwitchCompat extends CompoundButton.
 */
public class SwitchCompat extends android.widget.Switch {

    public SwitchCompat(Context context) {
        super(context);
    }

    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

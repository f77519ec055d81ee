// Stand-in for the unserved viewbinding runtime interface (implemented by data binding 9.5.0's ViewDataBinding).
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}

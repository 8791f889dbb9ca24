// Stand-in for the support library's activity base class, which no registry here serves under
// this name: it hands everything on to android.app.Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class n extends Activity {
}

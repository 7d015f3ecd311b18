/*
 * Stand-in for the support library's activity base class, which no registry here serves under
 * this name: a plain Activity with nothing added.
 */
package android.support.v7.app;

import android.app.Activity;

public class e extends Activity {
}

/*
 * Empty subclass of the support library FileProvider that adds no behaviour of its own.
 */
package sg.cylera.sdkosp.sdk;

import android.support.v4.content.FileProvider;

public class CyleraFileProvider extends FileProvider {

}

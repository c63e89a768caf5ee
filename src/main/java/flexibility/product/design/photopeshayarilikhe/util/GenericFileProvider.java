/*
 * An empty FileProvider subclass; all of its behavior comes from FileProvider.
 */
package flexibility.product.design.photopeshayarilikhe.util;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider
{
}

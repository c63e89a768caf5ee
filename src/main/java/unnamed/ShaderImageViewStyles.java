package unnamed;

import flexibility.product.design.photopeshayarilikhe.R;

/**
 * The style attributes of the shaped image views, declared in res/values/attrs.xml. Index 7 is
 * siShape, the drawable PorterShapeImageView masks with.
 */
public class ShaderImageViewStyles {
    public static final int[] ShaderImageView = R.styleable.ShaderImageView;
}

// Stand-in for com.lzy.imagepicker.view.CropImageView (ImagePicker library): only the crop frame shapes.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}

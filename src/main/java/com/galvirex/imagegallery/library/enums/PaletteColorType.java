package com.galvirex.imagegallery.library.enums;

/**
 * Which colour of an image the gallery puts behind that image's cell.
 */
public enum PaletteColorType {
    // The most vivid colour of the image: high saturation, not dark.
    VIBRANT
}

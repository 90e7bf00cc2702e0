// Replacement for TakePhoto (org.devio.takephoto, not served by any registry): one picture taken.
package org.devio.takephoto.model;

public class TImage {
    public enum FromType {
        CAMERA, OTHER
    }

    private String originalPath;
    /**
     * Stays null until compression sets it; unlike TakePhoto's TImage, this stub keeps no
     * compressed or cropped flag beside it.
     */
    private String compressPath;
    private final FromType fromType;

    private TImage(String originalPath, FromType fromType) {
        this.originalPath = originalPath;
        this.fromType = fromType;
    }

    public static TImage of(String originalPath, FromType fromType) {
        return new TImage(originalPath, fromType);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public FromType getFromType() {
        return fromType;
    }
}

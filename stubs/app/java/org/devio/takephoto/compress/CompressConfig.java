// Replacement for TakePhoto (org.devio.takephoto, not served by any registry): how far pictures are compressed.
package org.devio.takephoto.compress;

public class CompressConfig {
    private int maxSize = 100 * 1024;

    /** Largest size of a compressed picture, in bytes. */
    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}

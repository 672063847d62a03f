/*
 * Converts packed ARGB pixels into a YUV 4:2:0 semi-planar byte buffer: a full-size Y plane
 * followed by interleaved V,U pairs, with alpha ignored and every value clamped to 0–255.
 */
package com.frank.live.util;

/**
 * 说明：yuv工具
 */
public class YUVUtil {

    /**
     * ARGB8888 to YUV420 SemiPlanner
     * @param input
     * @param width
     * @param height
     * @return
     */
    public static byte[] ARGBtoYUV420SemiPlanar(int[] input, int width, int height) {
        /*
         * 编码所需的辅助变量
         * */
        int size = width * height;
        int offset = size;
        // Y takes one byte per pixel and chroma takes two bytes per rounded-up 2x2 block; for
        // example, 4x2 pixels give 8 + 2*1*2 = 12 bytes.
        byte[] yuv = new byte[size + ((width + 1) / 2) * ((height + 1) / 2) * 2];
        int yIndex = 0;
        int index = 0;

        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int r = (input[index] & 0xff0000) >> 16;
                int g = (input[index] & 0xff00) >> 8;
                int b = input[index] & 0xff;

                // Adding 128 before the shift by 8 rounds the result; white (255,255,255) gives
                // (220*255+128)>>8 = 219, plus 16 = 235.
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;

                yuv[yIndex++] = (byte) (y < 0 ? 0 : (y > 255 ? 255 : y));
                // 偶数行的偶数像素写入一组交错的V、U
                if (j % 2 == 0 && index % 2 == 0) {
                    yuv[offset++] = (byte) (v < 0 ? 0 : (v > 255 ? 255 : v));
                    yuv[offset++] = (byte) (u < 0 ? 0 : (u > 255 ? 255 : u));
                }
                index++;
            }
        }

        return yuv;
    }

}

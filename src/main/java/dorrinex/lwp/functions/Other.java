/*
 * Turns screen metrics into layout geometry: the diagonal screen size in inches, a background
 * rectangle fitted to the screen at the configured aspect ratio, and a grid of square cells that
 * splits that rectangle into about a requested count. The result holders are inner classes, so
 * each static method builds a throwaway outer instance to create one.
 */
package dorrinex.lwp.functions;

import com.badlogic.gdx.Gdx;

import dorrinex.lwp.LWPPreferences;

public class Other
{
    public static float getScreenSizeInches()
    {
        // Density 1 maps to 160 pixels per inch. Example: 1080x1920 at density 3 gives 480 dpi, so
        // 2.25 by 4 inches and a diagonal of about 4.59.
        float dpi = Gdx.graphics.getDensity() * 160;
        float widthDpi = Gdx.graphics.getWidth() / dpi;
        float heightDpi = Gdx.graphics.getHeight() / dpi;
        return (float)Math.sqrt(Math.pow(widthDpi,2) + Math.pow(heightDpi,2));
    }

    public static VectorBackground getBackgroundInfo(int x, int y)
    {
        VectorBackground backgroundSize = new Other().new VectorBackground();
        // Portrait fills the full height and centers a scaled width, so startX goes negative when
        // the image is wider than the screen. Example: 1080x1920 with a 2000x1000 background gives
        // sizeX 3840 and startX -1380.
        if(x < y)
        {
            backgroundSize.sizeX = y * LWPPreferences.backgroundWidth / LWPPreferences.backgroundHeight;
            backgroundSize.sizeY = y;
            backgroundSize.startX = (x - backgroundSize.sizeX) / 2;
            backgroundSize.startY = 0;
        }
        else
        {
            backgroundSize.sizeX = x;
            backgroundSize.sizeY = x * LWPPreferences.backgroundHeight / LWPPreferences.backgroundWidth;
            backgroundSize.startX = 0;
            backgroundSize.startY = (y - backgroundSize.sizeY) / 2;
        }
        return backgroundSize;
    }

    public class VectorBackground
    {
        public int sizeX;
        public int sizeY;
        public int startX;
        public int startY;
    }

    public static VectorSquares getSquares(float squares, int backgroundWidth, int backgroundHeight)
    {
        VectorSquares squaresVector = new Other().new VectorSquares();

        // The side is the truncated root of the area per cell, and ceil makes the grid cover the
        // whole rectangle, so squaresOverAll can exceed the request. Example: 3840x1920 with 50
        // gives side 384 and a 10x5 grid.
        squaresVector.squareSize = (int)Math.sqrt(backgroundWidth * backgroundHeight / squares);
        squaresVector.squaresX = (int)Math.ceil((double) backgroundWidth / squaresVector.squareSize);
        squaresVector.squaresY = (int)Math.ceil((double) backgroundHeight / squaresVector.squareSize);
        squaresVector.squaresOverAll = squaresVector.squaresX * squaresVector.squaresY;

        return squaresVector;
    }

    public class VectorSquares
    {
        public int squareSize;
        public int squaresX;
        public int squaresY;
        public int squaresOverAll;
    }
}

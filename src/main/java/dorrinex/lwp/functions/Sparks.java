/*
 * Animates pulsing sprites spread one per cell over a grid that covers the background rectangle.
 * loadPrefs runs at construction and on resume: it loads textures through Assets and marks the
 * spark list stale. resize recomputes the background rectangle and also marks the list stale.
 * update rebuilds the list lazily, then advances each spark's grow-and-shrink cycle, and draw
 * renders the sparks. resize must run before the first enabled update, because loadItems reads
 * backgroundInfo. Each Spark reads the outer textures, sparksSize and pixelsSquare.
 */
package dorrinex.lwp.functions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Sparks
{
    private Assets assets;

    private int sparksCount, sparksSize, sparksSpeed;
    private String[] sparksTexture;
    private TextureRegion[] textures;
    private List<Spark> sparkList;

    private boolean texturesLoaded, listLoaded;

    private boolean sparksEnable;

    /**
     * Side of one grid cell in pixels, set by the latest loadItems. Each spark uses it to scatter
     * itself within its own cell.
     */
    private int pixelsSquare;

    private Other.VectorBackground backgroundInfo;

    public Sparks(Prefs prefs)
    {
        init();
        loadPrefs(prefs);
    }

    private void init()
    {
        assets = new Assets();

        listLoaded = false;
    }

    private void loadPrefs(Prefs prefs)
    {
        // Sparks are forced off when there is no type name to load textures from.
        if(prefs.getSparksTypesDir().length != 0 && prefs.getSparksTypesDir()[0].length() > 0)
        {
            sparksEnable = prefs.isSparksEnable();
        }
        else
        {
            sparksEnable = false;
        }

        // When sparks are disabled nothing else changes, so the earlier textures and cached values
        // are kept.
        if(sparksEnable)
        {
            boolean reloadItems = false;

            // Textures reload only when the type list changes, and the old ones are unloaded. A
            // change of speed, size or count only rebuilds the spark list.
            if(sparksTexture == null)
            {
                sparksTexture = prefs.getSparksTypesDir();
                reloadItems = true;
                loadAsset();
            }
            else
            {
                if( ! Arrays.equals(sparksTexture, prefs.getSparksTypesDir()))
                {
                    assets.unload(sparksTexture);
                    sparksTexture = prefs.getSparksTypesDir();
                    reloadItems = true;
                    loadAsset();
                }
            }

            // These fields start at 0, so on the first load any nonzero setting counts as a
            // change. The list would be rebuilt anyway, because listLoaded starts false.
            if(sparksSpeed != prefs.getSparksSpeed())
            {
                sparksSpeed = prefs.getSparksSpeed();
                reloadItems = true;
            }

            if(sparksSize != prefs.getSparksSize())
            {
                sparksSize = prefs.getSparksSize();
                reloadItems = true;
            }

            if(sparksCount != prefs.getSparksQuantity())
            {
                sparksCount = prefs.getSparksQuantity();
                reloadItems = true;
            }

            if(reloadItems)
            {
                listLoaded = false;
            }
        }
    }

    private void loadAsset()
    {
        texturesLoaded = false;

        for(int i = 0; i < sparksTexture.length; i++)
        {
            assets.load(sparksTexture[i]);
        }

        assets.finishLoading();

        // The textures array is rebuilt, and texturesLoaded is set, only when update() returns
        // true. Otherwise draw stays off.
        if(assets.update())
        {
            textures = new TextureRegion[sparksTexture.length];

            for(int i = 0; i < textures.length; i++)
            {
                textures[i] = new TextureRegion(assets.get(sparksTexture[i]));
            }

            texturesLoaded = true;
        }
    }

    private void loadItems()
    {
        sparkList = new ArrayList<Spark>();

        int sparksCountStart = 1;
        // The count scales with the screen diagonal relative to 8 inches. Example: quantity 20 on
        // a 4.59-inch screen asks for about 11.5 cells. Multiplying by sparksCountStart of 1 has
        // no effect.
        float sparksCountReal = sparksCount * sparksCountStart * (Other.getScreenSizeInches() / 8);
        Other.VectorSquares vectorSquares;

        vectorSquares = Other.getSquares(sparksCountReal, backgroundInfo.sizeX, backgroundInfo.sizeY);
        // The real count is the full number of grid cells, which ceil can push above the scaled
        // request.
        sparksCountReal = vectorSquares.squaresOverAll;
        int squareXStartPosition, squareYStartPosition;
        int squaresXNum, squaresYNum, posX, posY;

        pixelsSquare = vectorSquares.squareSize;

        // Half of the grid's overhang past the background is shifted off, which centers the grid
        // on the background. Adding half a cell makes each position a cell center. Example: with
        // no overhang, startX -1380 and side 384, the first center is at -1188.
        squareXStartPosition = backgroundInfo.startX - (vectorSquares.squaresX * pixelsSquare - backgroundInfo.sizeX) / 2 + (pixelsSquare / 2);
        squareYStartPosition = backgroundInfo.startY - (vectorSquares.squaresY * pixelsSquare - backgroundInfo.sizeY) / 2 + (pixelsSquare / 2);

        squaresXNum = 0;
        squaresYNum = 0;

        // Cells are filled row by row: the x index wraps at squaresX, and then the y index steps
        // up.
        for(int i = 0; i < sparksCountReal; i++)
        {
            posX = squareXStartPosition + (pixelsSquare * squaresXNum);
            posY = squareYStartPosition + (pixelsSquare * squaresYNum);

            squaresXNum++;
            if(squaresXNum == vectorSquares.squaresX)
            {
                squaresXNum = 0;
                squaresYNum++;
            }

            Spark spark = new Spark(posX, posY);
            sparkList.add(spark);
        }

        listLoaded = true;
    }

    public void resize(int x, int y)
    {
        // The list is rebuilt on the next update, so every spark restarts its cycle and new
        // positions follow the new size.
        backgroundInfo = Other.getBackgroundInfo(x, y);
        listLoaded = false;
    }

    public void update()
    {
        if(sparksEnable)
        {
            if( ! listLoaded)
            {
                loadItems();
            }

            // Scaling by the frame delta keeps the pace independent of frame rate. Example: speed
            // 100 adds 0.4 per second, and each spark's 6 to 9 multiplier turns that into a full
            // grow in about 0.28 to 0.42 seconds.
            float speedValue = Gdx.graphics.getRawDeltaTime() * sparksSpeed * 0.004f;

            for(int i = 0; i < sparkList.size(); i++)
            {
                sparkList.get(i).update(speedValue);
            }
        }
    }

    public void draw(SpriteBatch batch)
    {
        if(sparksEnable && texturesLoaded)
        {
            for(int i = 0; i < sparkList.size(); i++)
            {
                sparkList.get(i).draw(batch);
            }
        }
    }

    public void resume(Prefs prefs)
    {
        // Textures are reloaded only if the type list differs from the cached one.
        loadPrefs(prefs);
    }

    public void dispose()
    {
        assets.dispose();
    }

    private class Spark
    {

        private int textureId;
        private boolean resize;
        /**
         * The center of the grid cell this spark belongs to, kept so that every respawn stays in
         * the same cell.
         */
        private int posXCenter, posYCenter;
        private int size, sizeHalf;
        private float posX, posY;
        private float resizeValue, speed;

        private Spark(int posX, int posY)
        {
            posXCenter = posX;
            posYCenter = posY;

            init();
        }

        private void init()
        {
            reload();

            // reload always starts a spark growing from zero. This random direction and phase keep
            // sparks built together from pulsing in step.
            resize = MathUtils.randomBoolean();
            resizeValue = MathUtils.random(0f, 1f);
        }

        private void reload()
        {
            textureId = MathUtils.random(0, textures.length - 1);
            // The size is the density times the setting times 3, varied by 20 percent either way.
            // Example: density 3 and size 10 give 90 pixels, within a range of 72 to 108.
            size = (int)(MathUtils.random(0.8f, 1.2f) * Gdx.graphics.getDensity() * sparksSize * 3);
            sizeHalf = size / 2;
            // posX and posY are the bottom-left corner. They center the sprite on its cell center,
            // offset by up to half a cell in each direction.
            posX = posXCenter - sizeHalf + MathUtils.random(0, pixelsSquare) - pixelsSquare / 2;
            posY = posYCenter - sizeHalf + MathUtils.random(0, pixelsSquare) - pixelsSquare / 2;

            speed = MathUtils.random(6f, 9f);
            resize = true;
            resizeValue = 0;
        }

        public void update(float speedValue)
        {
            if(resize)
            {
                // The scale grows until it passes 1 and is clamped there, then shrinks. Once it
                // drops below 0, reload respawns the spark with a new texture, size, position and
                // speed.
                resizeValue += speed * speedValue;
                if(resizeValue > 1)
                {
                    resizeValue = 1;
                    resize = false;
                }
            }
            else
            {
                resizeValue -= speed * speedValue;
                if(resizeValue < 0)
                {
                    reload();
                }
            }
        }

        public void draw(SpriteBatch spriteBatch)
        {
            // The origin at sizeHalf makes the resizeValue scale shrink and grow the sprite around
            // its center.
            spriteBatch.draw(textures[textureId], posX, posY, sizeHalf, sizeHalf, size, size, resizeValue, resizeValue, 0);
        }
    }
}

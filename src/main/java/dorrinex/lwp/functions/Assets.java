/*
 * Wraps one libGDX AssetManager for textures only. load only queues a path. Either finishLoading,
 * or repeated update calls until one returns true, must come before get can return that texture.
 * unload and dispose release textures by path or all at once.
 */
package dorrinex.lwp.functions;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

/**
 * Загрузчик текстур (AssetManager libGDX)
 */
public class Assets {

    /**
     * Each Assets owns its own manager, so disposing this object frees only the textures it
     * loaded.
     */
    private AssetManager manager = new AssetManager(); //менеджер ресурсов

    /**
     * Ставит текстуру в очередь загрузки
     * @param path путь в assets
     */
    public void load(String path){
        // This only queues the texture; get for this path fails until loading has finished.
        manager.load(path, Texture.class);
    }

    /**
     * Выгружает текстуры, загруженные по этим путям
     * @param paths пути в assets
     */
    public void unload(String[] paths){
        // Unloads each path on its own, in array order; an empty array does nothing.
        for(int i = 0; i < paths.length; i++){
            manager.unload(paths[i]);
        }
    }

    /**
     * Ждет, пока загрузится вся очередь
     */
    public void finishLoading(){
        manager.finishLoading();
    }

    /**
     * Продолжает загрузку
     * @return true, когда загружено все
     */
    public boolean update(){
        // Loads a piece of the queue per call, so calling it once a frame spreads the loading
        // across frames instead of blocking.
        return manager.update();
    }

    /**
     * Загруженная текстура
     * @param path путь в assets
     * @return Texture
     */
    public Texture get(String path){
        return manager.get(path, Texture.class);
    }

    /**
     * Освобождение ресурсов
     */
    public void dispose(){
        manager.dispose();
    }
}

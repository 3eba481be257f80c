package dorrinex.lwp;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;

/**
 * Главный класс обоев.
 */
public class LWPSGame extends Game implements AndroidWallpaperListener {

    /**
     * Static, so the instance that LWPStart uses only to register the callback shares it with the
     * instance that actually runs.
     */
    private static LWPCallback callback; //callback для вызова действий на Android

    @Override
    public void create() {
        setScreen(new LWPScreen(this));
    }

    @Override
    public void previewStateChange(boolean b) {}

    @Override
    public void iconDropped(int i, int i1) {}

    @Override
    public void offsetChange(float v, float v1, float v2, float v3, int i, int i1) {}

    /**
     * Интерфейс который позволяет передавать сообщения с Core к Android
     */
    public interface LWPCallback{
        void openSettings(); //открыть настройки
    }

    /**
     * Устанавливает callback
     * @param callback интерейс с функцией
     */
    public void setLWPCallback(LWPCallback callback) {
        LWPSGame.callback = callback;
    }

    /**
     * Метод для вызова действий на Android
     */
    public static void openSettings(){
        // Does nothing until a callback has been set.
        if(callback != null){
            callback.openSettings();
        }
    }
}

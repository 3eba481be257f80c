package dorrinex.lwp.functions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Фон
 */
public class Background {

    private Texture background; //текстура фона
    private Other.VectorBackground backgroundInfo; //параметры области для текущего разрешения
    private String backgroundDir; //путь до фона

    /**
     * Создает фон
     * @param prefs ссылка на настройки
     */
    public Background(Prefs prefs){
        init(prefs);
    }

    /**
     * Установка настроек
     * @param prefs ссылка на настройки
     */
    public void init(Prefs prefs){
        backgroundDir = prefs.getBackgroundDir();
        background = new Texture(Gdx.files.internal(prefs.getBackgroundDir()));
    }

    /**
     * При изменении pref-ов
     * @param prefs ссылка на настройки
     */
    public void resume(Prefs prefs) {
        // The texture is reloaded only when the path has changed, so a resume with the same
        // preferences costs nothing.
        if(!backgroundDir.equals(prefs.getBackgroundDir())){
            background.dispose();
            init(prefs);
        }
    }

    /**
     * Установка новой координаты фона (f.e при повороте)
     * @param viewWidth ширина
     * @param viewHeight высота
     */
    public void resize(int viewWidth, int viewHeight) {
        backgroundInfo = Other.getBackgroundInfo(viewWidth, viewHeight);
    }

    /**
     * Отрисовка фона
     * @param batch SpriteBatch
     */
    public void draw(SpriteBatch batch){
        // resize must have run first; backgroundInfo stays null until then.
        batch.draw(background, backgroundInfo.startX,  backgroundInfo.startY,  backgroundInfo.sizeX,  backgroundInfo.sizeY);
    }

    /**
     * Вызывается при уничтожении окна
     */
    public void dispose(){
        background.dispose();
    }
}

/*
 * The live wallpaper's libGDX screen. It builds a camera, background, items, sparks and touch
 * effects that all share one Prefs object. Each frame it clears to black, moves the camera for the
 * last known window size, and draws the layers in a fixed order, so each one lands on top of the
 * one before. Resize, resume and touch events are passed on to the parts, and a separate gesture
 * detector watches for a double tap.
 */
package dorrinex.lwp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.input.GestureDetector;

import dorrinex.lwp.functions.Background;
import dorrinex.lwp.functions.Camera;
import dorrinex.lwp.functions.Items;
import dorrinex.lwp.functions.OnTouch;
import dorrinex.lwp.functions.Prefs;
import dorrinex.lwp.functions.Sparks;

/**
 * Экран обоев: фон, искры, элементы и эффекты касаний
 */
public class LWPScreen extends InputAdapter implements Screen {

    /**
     * resume replaces this object and hands the new one to every part, so the parts always read
     * the same settings instance.
     */
    private Prefs prefs; //настройки
    private SpriteBatch batch; //SpriteBatch
    private Camera camera; //камера
    private Background background; //фон
    private Items items; //элементы
    private Sparks sparks; //искры
    private OnTouch onTouch; //эффекты касаний
    /**
     * These stay 0 until the first resize; render hands them to camera.update on every frame.
     */
    private int viewWidth, viewHeight; //размеры окна

    /**
     * Создает все части обоев из настроек
     * @param game игра (экран от нее ничего не берет)
     */
    public LWPScreen(LWPSGame game){
        // The parts built below all receive this same Prefs.
        prefs = new Prefs();
        batch = new SpriteBatch();
        camera = new Camera(prefs);
        background = new Background(prefs);
        items = new Items(prefs);
        sparks = new Sparks(prefs);
        onTouch = new OnTouch(prefs);
    }

    /**
     * Every show installs a new multiplexer and replaces any processor set earlier; this screen
     * sees each event first and the gesture detector sees it next.
     */
    @Override
    public void show() {
        // Двойной тап распознает GestureDetector, остальные касания идут сюда
        Gdx.input.setInputProcessor(new InputMultiplexer(this, new GestureDetector(new GestureDetector.GestureAdapter() {
            // count is 2 only for the second tap of a quick pair; returning false does not swallow
            // the tap.
            @Override
            public boolean tap(float x, float y, int count, int button) {
                if(count == 2 && prefs.isDoubleTapToSettings()){
                    LWPSGame.openSettings();
                }
                return false;
            }
        })));
    }

    @Override
    public void render(float delta) {
        // Clearing first means nothing from the previous frame stays on screen.
        Gdx.gl.glClearColor(0F, 0F, 0F, 1F);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The camera moves before the projection is taken, so this frame is drawn from this
        // frame's position.
        camera.update(viewWidth, viewHeight);
        batch.setProjectionMatrix(camera.returnCamera().combined);

        // Inside one begin/end, each part's update runs just before its own draw; the order
        // background, sparks, items, touch effects sets which layer ends up on top.
        batch.begin();
        background.draw(batch);
        sparks.update();
        sparks.draw(batch);
        items.update();
        items.draw(batch);
        // onTouch.update receives the libGDX camera that update has just moved.
        onTouch.update(camera.returnCamera());
        onTouch.draw(batch);
        batch.end();
    }

    @Override
    public void resize(int width, int height) {
        // Kept for render, which has no size parameter of its own.
        viewWidth = width;
        viewHeight = height;
        camera.resize(width, height);
        background.resize(width, height);
        items.resize(width, height);
        sparks.resize(width, height);
        onTouch.resize(width, height);
    }

    /**
     * Prefs читает настройки один раз, поэтому при возврате создается новый
     */
    @Override
    public void resume() {
        // The new settings must exist before the parts are resumed, because each part is handed
        // this instance.
        prefs = new Prefs();
        camera.resume(prefs);
        background.resume(prefs);
        items.resume(prefs);
        sparks.resume(prefs);
        onTouch.resume(prefs);
    }

    /**
     * Nothing is saved here; settings are read again in resume.
     */
    @Override
    public void pause() {}

    /**
     * Game.dispose вызывает только hide, поэтому ресурсы освобождаются здесь
     */
    @Override
    public void hide() {
        // The batch and parts are released here, so this instance cannot draw again after hide.
        dispose();
    }

    @Override
    public void dispose() {
        batch.dispose();
        background.dispose();
        items.dispose();
        sparks.dispose();
        onTouch.dispose();
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // The camera handles the touch before the touch effects do. Returning false lets the
        // InputMultiplexer pass the event on to the GestureDetector; returning true would stop
        // double taps from being recognised.
        camera.touchDown(screenX, screenY, pointer, button);
        onTouch.touchDown(screenX, screenY, pointer, button);
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        camera.touchDragged(screenX, screenY, pointer);
        onTouch.touchDragged(screenX, screenY, pointer);
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        camera.touchUp(screenX, screenY, pointer, button);
        onTouch.touchUp(screenX, screenY, pointer, button);
        return false;
    }
}

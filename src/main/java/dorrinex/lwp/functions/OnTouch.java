package dorrinex.lwp.functions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import dorrinex.lwp.LWPPreferences;

/**
 * OnTouch
 */
public class OnTouch {

    /**
     * Past this many, the oldest effects are told to finish early.
     */
    private static final int MAX_ON_SCREEN = 500; //максимальное количество обьеков на экране

    private Assets assets; //Assets
    private List<Item> onTouchList; //список для эффектов
    private float onTouchCount; //количество
    private float onTouchValue; //переменное количество
    private String[] onTouchTexture; //ссылка на текстурку
    private TextureRegion[] textures; //загруженная текстура
    private boolean texturesLoaded; //загружена ли текстура
    private boolean onTouchEnable; //включен ли
    private float onTouchSize; //размер
    private float onTouchSpeed; //скорость
    private boolean isTouched; //тронут ли
    private int onTouchPosX; //координата x
    private int onTouchPosY; //координата y

    /**
     * Установка настроек и загрузка текстур
     * @param prefs сслыка на настройки
     */
    public OnTouch(Prefs prefs){
        init();
        loadPrefs(prefs);
    }

    /**
     * Создание списка эффектов и Assets
     */
    private void init(){
        onTouchList = new ArrayList<Item>();
        assets = new Assets();
    }

    /**
     * Установка настроек и загрузка текстур
     * @param prefs ссылка на настройки
     */
    private void loadPrefs(Prefs prefs){
        // Same rule as Items: an empty path list or an empty first path disables effects.
        if(prefs.getOnTouchTypesDir().length == 0 || prefs.getOnTouchTypesDir()[0].length() <= 0){
            onTouchEnable = false;
        } else{
            onTouchEnable = prefs.isOnTouchEnable();
        }

        if(onTouchEnable) {

            // Assets are reloaded only when the path contents change; the old ones are unloaded and
            // the effects drawn with them dropped. Size, speed and count are simply copied.
            if(onTouchTexture == null){
                this.onTouchTexture = prefs.getOnTouchTypesDir();
                loadAsset();
            } else if(!Arrays.equals(onTouchTexture, prefs.getOnTouchTypesDir())){
                assets.unload(onTouchTexture);
                onTouchList = new ArrayList<Item>();
                this.onTouchTexture = prefs.getOnTouchTypesDir();
                loadAsset();
            }

            if(onTouchSpeed != prefs.getOnTouchSpeed()){
                onTouchSpeed = prefs.getOnTouchSpeed();
            }
            if(onTouchSize != prefs.getOnTouchSize()){
                onTouchSize = prefs.getOnTouchSize();
            }
            if(onTouchCount != prefs.getOnTouchQuantity()){
                onTouchCount = prefs.getOnTouchQuantity();
            }

        }
    }

    /**
     * Загрузка файла
     */
    private void loadAsset(){
        texturesLoaded = false;
        for(int i = 0; i < onTouchTexture.length; i++){
            assets.load(onTouchTexture[i]);
        }

        assets.finishLoading();

        if(assets.update()){

            textures = new TextureRegion[onTouchTexture.length];
            for(int i = 0; i < textures.length; i++){
                textures[i] = new TextureRegion(assets.get(onTouchTexture[i]));
            }
            texturesLoaded = true;
        }

    }

    /**
     * При смене размеров окна
     * @param viewWidth ширина
     * @param viewHeight ширина
     */
    public void resize(int viewWidth, int viewHeight){
        // Effects live in world coordinates of the old viewport, so they are dropped on resize.
        onTouchList = new ArrayList<Item>();
    }

    /**
     * Обновление OnTouch
     * @param cam Camera
     */
    public void update(OrthographicCamera cam){

        if(onTouchEnable) {

            if(isTouched){
                // Accumulator: each 0.5 consumed spawns one effect, so the rate is about
                // onTouchCount × 40 per second, e.g. 120 per second for a count of 3. The
                // remainder stays within 0.5..1 for the next frame.
                onTouchValue += Gdx.graphics.getRawDeltaTime() * onTouchCount * LWPPreferences.valueItems * 20F;
                while(onTouchValue >= 1F){
                    onTouchValue = onTouchValue - 0.5f;
                    createOnTouch(cam);
                }
            }

            // Marked items are not removed at once. They end when their current shrink reaches
            // zero, so the list can exceed the cap for a few frames.
            if(onTouchList.size() > MAX_ON_SCREEN){
                int valueToRemove = (onTouchList.size() - MAX_ON_SCREEN);
                for(int j = 0; j < valueToRemove; j++){
                    onTouchList.get(j).removeNow();
                }
            }

            // Speed per frame is deltaTime × onTouchSpeed / 20.
            float speedValue = Gdx.graphics.getRawDeltaTime() * onTouchSpeed * LWPPreferences.scrollingSpeed / 20f;
            for (int i = 0; i < onTouchList.size(); i++) {
                onTouchList.get(i).update(speedValue);
            }

            // Runs after update so that items flagged this frame are not drawn.
            checkRemove();

        }
    }

    /**
     * Создание эффекта при касании
     * @param cam Camera
     */
    private void createOnTouch(OrthographicCamera cam){

        // Converts the touch to world coordinates. X is offset by the camera pan, and Y is flipped
        // because screen y grows downward.
        int posX = (int)(onTouchPosX - (cam.viewportWidth/2) + cam.position.x);
        int posY = (int)((cam.viewportHeight/2) - onTouchPosY + cam.position.y);

        onTouchList.add(new Item(posX, posY));
    }

    /**
     * Отрисовка OnTouch
     * @param batch SpriteBatch
     */
    public void draw(SpriteBatch batch){
        if(onTouchEnable && texturesLoaded){
            for(int i = 0; i < onTouchList.size(); i++){
                onTouchList.get(i).draw(batch);
            }
        }
    }

    /**
     * При изменениях Preferences
     * @param prefs ссылка на настройки
     */
    public void resume(Prefs prefs){
        loadPrefs(prefs);
    }

    /**
     * Входящий ивент
     * @param screenX x
     * @param screenY y
     * @param pointer p
     */
    public void touchDragged(int screenX, int screenY, int pointer) {
        // All pointers share one position and one flag, so the latest event from any finger wins.
        onTouchPosX = screenX;
        onTouchPosY = screenY;

        isTouched = true;
    }

    /**
     * Входящий ивент
     * @param screenX x
     * @param screenY y
     * @param pointer p
     * @param button b
     */
    public void touchDown(int screenX, int screenY, int pointer, int button) {

        onTouchPosX = screenX;
        onTouchPosY = screenY;

        isTouched = true;

    }

    /**
     * Входящий ивент
     * @param screenX x
     * @param screenY y
     * @param pointer p
     * @param button b
     */
    public void touchUp(int screenX, int screenY, int pointer, int button) {
        isTouched = false;
    }

    /**
     * Проверка на удаление
     */
    private void checkRemove(){
        // Iterator.remove avoids a ConcurrentModificationException while removing during
        // iteration.
        Iterator<Item> iterator = onTouchList.iterator();
        while(iterator.hasNext()){
            if(iterator.next().isRemove()){
                iterator.remove();
            }
        }
    }

    /**
     * Освобождение ресурсов
     */
    public void dispose(){
        assets.dispose();
    }

    /**
     * Класс Item
     */
    private class Item {

        private static final int RESIZE_TIMES_MAX = 5; //максимум раз изменить текстуру

        /**
         * Field initializers run before the constructor body, so size is already set when
         * moveUpdate uses it. textures must be non-null.
         */
        private int textureId = MathUtils.random(0, textures.length - 1); //текстура
        private float size = MathUtils.random(0.5F, 1.5F) * onTouchSize * 2f; //размер
        private float posX; //координата x
        private float posY; //координата y
        private float movePosX; //направление движения x
        private float movePosY; //направление движения y
        private boolean resize; //увеличиваться или уменьшаться
        private float resizeValue; //насколько быстро увеличиваться
        private float resizeCount; //параметр зума
        private int resizeTimes; //столько раз уже увеличено
        private boolean remove; //убрать зарпос
        private int resizeTimesMax; //макс раз поменять текстуру

        /**
         * Создание Item и его координаты
         * @param posX x
         * @param posY y
         */
        private Item(int posX, int posY){

            this.posX = posX;
            this.posY = posY;

            // The direction is in degrees. Using sin for X and cos for Y makes 0 degrees point
            // straight up.
            int direction =  (int)(Math.random()*360);
            float moveUpdate = (float)(Gdx.graphics.getDensity() * Math.sqrt(size) * 6D / 5D);

            this.movePosX = (float)Math.sin(direction*(Math.PI/180)) * moveUpdate;
            this.movePosY = (float)Math.cos(direction*(Math.PI/180)) * moveUpdate;

            resize = false;
            resizeValue = MathUtils.random(0.9F, 1.1F) * 5F;
            resizeCount = 0F;
            resizeTimes = 0;
            remove = false;
            resizeTimesMax = RESIZE_TIMES_MAX;
        }

        /**
         * Обновление Item
         * @param speedValue скороть
         */
        public void update(float speedValue){

            // Displacement scales with resizeTimes. An item stays at its spawn point during the
            // first pulse and speeds up with each later pulse.
            float resizeTime = speedValue * resizeTimes;
            posX += movePosX * resizeTime;
            posY += movePosY * resizeTime;

            // One pulse grows resizeCount from 0 to at least 1, then shrinks it below 0. It is
            // clamped to 0, the texture is swapped and the pulse is counted.
            if(resize){
                resizeCount -= resizeValue * speedValue;
                if(resizeCount < 0F){
                    textureId = MathUtils.random(0, textures.length - 1);
                    resizeCount = 0F;
                    resize = false;
                    resizeTimes++;
                }
            }else{
                resizeCount += resizeValue * speedValue;
                if(resizeCount >= 1F){
                    resize = true;
                }
            }

            // Exactly 0 occurs only at the clamp after a shrink, so an item always ends fully
            // shrunk. By default that is after 5 pulses.
            if(resizeTimes >= resizeTimesMax && resizeCount == 0F){
                remove = true;
            }
        }

        /**
         * Обновление отрисовки
         * @param spriteBatch SpriteBatch
         */
        public void draw(SpriteBatch spriteBatch){
            // Drawn centred on its position, scaled by resizeCount, which can slightly exceed 1 at
            // the peak.
            float rSize = size * resizeCount;
            spriteBatch.draw(textures[textureId], posX - (rSize / 2F), posY - (rSize / 2F), rSize, rSize);
        }

        /**
         * Удалить сейчас
         */
        public void removeNow(){
            // Lowers the limit so the item ends when its current shrink finishes instead of after
            // all its pulses.
            resizeTimesMax = 0;
        }

        /**
         * Удалять или нет
         * @return true - удалить
         */
        public boolean isRemove(){
            return remove;
        }

    }

}

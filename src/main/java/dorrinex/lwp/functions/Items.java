package dorrinex.lwp.functions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dorrinex.lwp.LWPPreferences;

/**
 * Items
 */
public class Items {

    private Assets assets; //Assets
    private List<Item> itemList; //список элементов
    private boolean listLoaded; //загружен ли список элементов
    private String[] itemsTexture; //ссылка на текстурку
    private TextureRegion[] textures; //загруженная текстура
    private boolean texturesLoaded; //загружена ли текстура
    private boolean itemsEnable; //включены ли элементы
    private Other.VectorBackground backgroundInfo; //параметры области для текущего разрешения
    private int startViewX, startViewY, endViewX, endViewY; //координаты, по которым будут отбрасываться элементы
    private int itemsSpeed; //скорость
    private int itemsSize; //размер
    private int itemsCount; // количество

    /**
     * Установка настроек и загрузка текстур
     * @param prefs ссылка на настройки
     */
    public Items(Prefs prefs){
        init();
        loadPrefs(prefs);
    }

    /**
     * Создание Assets
     */
    private void init(){
        assets = new Assets();
        listLoaded = false;
    }

    /**
     * Установка настроек и загрузка текстур
     * @param prefs ссылка на настройки
     */
    private void loadPrefs(Prefs prefs){
        // An empty path list or an empty first path disables items whatever the enable setting
        // says.
        if(prefs.getItemsTypesDir().length == 0 || prefs.getItemsTypesDir()[0].length() <= 0){
            itemsEnable = false;
        } else{
            itemsEnable = prefs.isItemsEnable();
        }

        if(itemsEnable) {
            boolean reloadItems = false;
            // Textures are reloaded only when the path array contents differ, not on every resume,
            // and the old ones are unloaded first.
            if(itemsTexture == null){
                this.itemsTexture = prefs.getItemsTypesDir();
                reloadItems = true;
                loadAsset();
            } else if(!Arrays.equals(itemsTexture, prefs.getItemsTypesDir())){
                assets.unload(itemsTexture);
                this.itemsTexture = prefs.getItemsTypesDir();
                reloadItems = true;
                loadAsset();
            }

            if(itemsSpeed != prefs.getItemsSpeed()){
                itemsSpeed = prefs.getItemsSpeed();
                reloadItems = true;
            }
            if(itemsSize != prefs.getItemsSize()){
                itemsSize = prefs.getItemsSize();
                reloadItems = true;
            }
            if(itemsCount != prefs.getItemsQuantity()){
                itemsCount = prefs.getItemsQuantity();
                reloadItems = true;
            }

            // Any change rebuilds the whole list on the next update.
            if(reloadItems){
                listLoaded = false;
            }
        }
    }

    /**
     * Загрузка файла
     */
    private void loadAsset(){
        texturesLoaded = false;
        for(int i = 0; i < itemsTexture.length; i++){
            assets.load(itemsTexture[i]);
        }
        assets.finishLoading();
        // If loading has not completed, texturesLoaded stays false and draw skips the items.
        if(assets.update()){
            textures = new TextureRegion[itemsTexture.length];
            for(int i = 0; i < textures.length; i++){
                textures[i] = new TextureRegion(assets.get(itemsTexture[i]));
            }
            texturesLoaded = true;
        }
    }

    /**
     * Загрузка элементов
     */
    private void loadItems(){
        itemList = new ArrayList<Item>();
        // Count scales with screen size relative to 4 inches and is truncated. Quantity 20 on a
        // 6-inch screen gives 30.
        int itemsCountReal = (int)((itemsCount * LWPPreferences.valueItems)  * (Other.getScreenSizeInches() / 4F));

        for(int i = 0; i < itemsCountReal; i++){
            Item item = new Item();
            itemList.add(item);
        }
        listLoaded = true;
    }

    /**
     * При смене размеров окна
     * @param viewWidth ширина
     * @param viewHeight высота
     */
    public void resize(int viewWidth, int viewHeight){
        // Items spawn and recycle inside these bounds, so the list is regenerated for the new
        // area.
        backgroundInfo = Other.getBackgroundInfo(viewWidth, viewHeight);
        startViewX = backgroundInfo.startX;
        startViewY = backgroundInfo.startY;
        endViewX = backgroundInfo.startX + backgroundInfo.sizeX;
        endViewY = backgroundInfo.startY + backgroundInfo.sizeY;
        listLoaded = false;
    }

    /**
     * Обновление Items
     */
    public void update(){
        if(itemsEnable) {
            if(!listLoaded){
                loadItems();
            }

            // Scale wobbles at 0.2 per second. With itemsSpeed 4 at 60 fps, speedValue is 1/60 × 4
            // × 1.25, about 0.083.
            float resizeValue = Gdx.graphics.getRawDeltaTime() / 5f;
            float speedValue = Gdx.graphics.getRawDeltaTime() * itemsSpeed * LWPPreferences.scrollingSpeed * 0.25f * 5F;
            for (int i = 0; i < itemList.size(); i++) {
                itemList.get(i).update(speedValue, resizeValue);
            }
        }
    }

    /**
     * Отрисовка Items
     * @param batch SpriteBatch
     */
    public void draw(SpriteBatch batch){
        if(itemsEnable && texturesLoaded){
            for(int i = 0; i < itemList.size(); i++){
                itemList.get(i).draw(batch);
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
     * Освобождение ресурсов
     */
    public void dispose(){
        assets.dispose();
    }

    /**
     * Класс элемента
     */
    private class Item {
        private int textureId; //текстура
        private float size; //размер
        private float posX; //координата х
        private float posY; //координата y
        private float speed; //скорость
        private float rotationValue; //угол поворота
        private float resizeValueX; //изменение по x
        private float resizeValueY; //изменение по y
        private boolean resize; //зонирование true = увеличение, false = уменьшение
        private boolean move; //запомнить в какую сторону двигаться
        private float moveCurrent; // текущее значение движения
        private float moveMax; // макс движение в обе стороны
        private float moveValue; //на сколько изменить движение
        private boolean mirror; //mirror эфек
        private float movePercents; //в процентах на сколько крути

        /**
         * Создание элемента
         */
        private Item(){
            init();
        }

        /**
         * Инициализация элемента
         */
        private void init(){
            reload();
            // The first placement is spread over the whole height so items do not all start at the
            // top. Later recycles start just above the top edge.
            posY = MathUtils.random(startViewY, endViewY);
        }

        /**
         * Перезагрузка элемента
         */
        private void reload(){
            // Needs textures to be loaded already, because every item picks one at creation.
            textureId = MathUtils.random(0, textures.length - 1);
            size = MathUtils.random(0.5F, 1.5F) * Gdx.graphics.getDensity() * itemsSize;
            posX = MathUtils.random(startViewX, endViewX);
            posY = (int)(endViewY + size);
            // Speed is proportional to size, so larger items fall faster.
            speed = MathUtils.random(0.025F, 0.05F) * size;
            move = MathUtils.randomBoolean();
            // Sway grows with the square root of size. At size 16, moveValue is about 2 and
            // moveMax about 141.
            moveValue = (float)(MathUtils.random(0.8F, 1.2F) * (Math.sqrt(size) / 2D));
            moveMax = (float)(MathUtils.random(0.8F, 1.2F) * Math.sqrt(moveValue) * 100D);
            moveCurrent = MathUtils.random(0F, moveMax);
            rotationValue = MathUtils.random(-15F, 15F);
            mirror = MathUtils.randomBoolean();
            // A negative X scale flips the texture horizontally. updateResize checks mirror to
            // keep the sign.
            if(mirror){
                resizeValueX = -1F;
            }else{
                resizeValueX = 1F;
            }
            resizeValueY = 1F;
        }

        /**
         * Обновление элемента и ивентов
         * @param speedValue скоррость
         * @param resizeValue изменение размера
         */
        public void update(float speedValue, float resizeValue){
            if(updatePosition(speedValue)) {
                updateResize(resizeValue);
                updateMove(speedValue);
            } else {
                reload();
            }
        }

        /**
         * Обновление позиции
         * @param speedValue скоррость
         * @return исчез ли элемент
         */
        private boolean updatePosition(float speedValue){
            posY -= speed * speedValue;
            // Recycled once its top edge (posY + size) is at or below the bottom of the area.
            if(startViewY >= posY + size)return false;
            return true;
        }

        /**
         * Обновление зума
         * @param resizeValue зум
         */
        private void updateResize(float resizeValue){
            // X and Y scale move in opposite directions, so the item breathes while keeping
            // roughly its area. The magnitude of X stays between 0.95 and 1.05.
            if(resize) {
                resizeValueX += resizeValue;
                resizeValueY -= resizeValue;
                if(mirror) {
                    if (resizeValueX > -0.95) {
                        resize = false;
                    }
                }else{
                    if (resizeValueX > 1.05) {
                        resize = false;
                    }
                }
            }else{
                resizeValueX -= resizeValue;
                resizeValueY += resizeValue;
                if(mirror) {
                    if (resizeValueX < -1.05) {
                        resize = true;
                    }
                }else{
                    if (resizeValueX < 0.95) {
                        resize = true;
                    }
                }
            }
        }

        /**
         * Обновление поворота
         * @param speedValue скороть
         */
        private void updateMove(float speedValue){

            // moveCurrent is clamped to plus or minus moveMax, so this ratio lies in -1..1. draw
            // also uses it to add up to 50 degrees of tilt.
            movePercents = (moveCurrent / moveMax);

            float value;
            // Near the ends sqrt(1 - |p|) falls towards zero and the sway would stall at the turn.
            // The fixed 0.1 matches sqrt(1 - 0.99).
            if( movePercents > 0.99 || movePercents < -0.99 || movePercents == 0){
                value = 0.1F;
            } else {
                value = (float)(Math.sqrt(1-Math.abs(movePercents)));
            }

            if (move) {
                moveCurrent += moveValue * value * speedValue;

                // Clamps to the limit and reverses, so the next frame swings back.
                if(moveCurrent > moveMax){
                    moveCurrent = moveMax;
                    move = false;
                }

            } else {
                moveCurrent -= moveValue * value * speedValue;

                if(moveCurrent < -moveMax){
                    moveCurrent = -moveMax;
                    move = true;
                }
            }

        }

        /**
         * Обновление отрисовка спрайчиков
         * @param spriteBatch SpriteBatch
         */
        public void draw(SpriteBatch spriteBatch){
            // Origin 0,0 makes scale and rotation pivot on the bottom-left corner. X is shifted by
            // the current sway.
            spriteBatch.draw(textures[textureId], posX + moveCurrent, posY, 0F, 0F, size, size, resizeValueX, resizeValueY, rotationValue + (movePercents * 50F));
        }
    }

}

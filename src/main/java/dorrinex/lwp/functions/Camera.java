/*
 * Moves an orthographic camera in one of three modes picked from the scrolling preference:
 * automatic back-and-forth panning, a zoom pulse, or touch-drag panning that glides and fades.
 * resize must run first, since it sets the viewport and centres the camera. Each frame, update
 * then applies the active mode and recomputes the matrices. The automatic and zoom modes share the
 * go flag for direction, while touchDown and touchDragged supply the drag deltas that the touch
 * mode consumes.
 */
package dorrinex.lwp.functions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;

import dorrinex.lwp.LWPPreferences;

/**
 * Камера
 */
public class Camera {

    private OrthographicCamera cam; //камера
    /**
     * True moves forward (right, up or zooming in) and false moves back; the flag flips at each
     * limit.
     */
    private boolean go = true; //анимация движения
    private int scrollType; //тип scroll-а
    private int earlierOnTouchX, earlierOnTouchY, currentOnTouchX, currentOnTouchY; //координаты касаний
    private float positionChangeX, positionChangeY; //расчитанное изменение позиции при касании

    /**
     * Установка настроек
     * @param prefs ссылка на настройки
     */
    public Camera(Prefs prefs){
        cam = new OrthographicCamera();
        resume(prefs);
    }

    /**
     * Установка настроек
     * @param prefs ссылка на настройки
     */
    public void resume(Prefs prefs){
        scrollType = prefs.getScrollingValue();
    }

    /**
     * При смене размеров окна
     * @param viewWidth ширина
     * @param viewHeight высота
     */
    public void resize(int viewWidth, int viewHeight){
        cam.viewportHeight = viewHeight;
        cam.viewportWidth = viewWidth;
        // The camera centre starts at half the view size, and the automatic limits are measured in
        // these same pixel-sized world units.
        cam.position.set(cam.viewportWidth / 2, cam.viewportHeight / 2, 0F);
        cam.update();
    }

    /**
     * Обновление камеры
     * @param viewWidth ширина
     * @param viewHeight высота
     */
    public void update(int viewWidth, int viewHeight){
        if(scrollType == LWPPreferences.scrollingAutomatic) {
            scrollingAutomatic(cam, viewWidth, viewHeight);
        } else if(scrollType == LWPPreferences.scrollingResize) {
            scrollingResize(cam, viewWidth, viewHeight);
        } else if(scrollType == LWPPreferences.scrollingOnTouch) {
            scrollingOnTouch(cam, viewWidth, viewHeight);
        }
        cam.update();
    }

    /**
     * Возвращает камеру
     * @return OrthographicCamera
     */
    public OrthographicCamera returnCamera(){
        return cam;
    }

    /**
     * Исключительно скроллинг
     * @param cam камера
     * @param viewWidth ширина
     * @param viewHeight высота
     */
    private void scrollingAutomatic(OrthographicCamera cam, int viewWidth, int viewHeight){
        // The step scales with frame time: at 60 fps (delta about 0.0167) and speed 1, this is
        // about 0.5 units.
        float cameraMove = LWPPreferences.scrollingSpeed * Gdx.graphics.getRawDeltaTime() * 30;

        if (go) {
            // Portrait views pan x between 0 and viewWidth. Landscape views pan y between a
            // quarter and three quarters of the height in integer division, e.g. 270 to 810 for a
            // height of 1080.
            if(viewWidth <  viewHeight) {
                // A step that would reach the limit is not taken; only the direction flips.
                if(viewWidth <= cam.position.x + cameraMove){
                    go = false;
                } else {
                    cam.translate(cameraMove, 0F);
                }
            } else {
                if(viewHeight - viewHeight / 4 <= cam.position.y + cameraMove){
                    go = false;
                } else {
                    cam.translate(0F, cameraMove);
                }
            }
        } else {
            if(viewWidth <  viewHeight) {
                if(0F >= cam.position.x - cameraMove){
                    go = true;
                } else {
                    cam.translate(-cameraMove, 0F);
                }
            } else {
                if(0 + viewHeight / 4  >= cam.position.y - cameraMove){
                    go = true;
                } else {
                    cam.translate(0F, -cameraMove);
                }
            }
        }
    }

    /**
     * Зум с коэффициентом
     * @param cam камера
     * @param viewWidth ширина
     * @param viewHeight высота
     */
    private void scrollingResize(OrthographicCamera cam, int viewWidth, int viewHeight){
        // At 60 fps this is about 0.0004 per frame, so one sweep between 1 and 0.85 takes roughly
        // six seconds.
        float cameraZoom = Gdx.graphics.getRawDeltaTime() * LWPPreferences.scrollingSpeed / 40F;

        if (go) {
            if (cam.zoom - cameraZoom <= 0.85F){
                go = false;
            } else {
                cam.zoom -= cameraZoom;
            }
        } else {
            if (cam.zoom + cameraZoom >= 1F) {
                go = true;
            } else {
                cam.zoom += cameraZoom;
            }
        }
    }

    /**
     * Скроллинг при касании
     * @param cam камера
     * @param viewWidth ширина
     * @param viewHeight высота
     */
    private void scrollingOnTouch(OrthographicCamera cam, int viewWidth, int viewHeight){

        // The axis is chosen by orientation as in the automatic mode, so only one delta is used.
        if(viewWidth <  viewHeight) {
            if (positionChangeX > 0.002F || positionChangeX < -0.002F) {
                // Each frame divides the delta by 1.3, so a 13-pixel drag moves 10, then about
                // 7.7, then 5.9, and it is zeroed once it falls within 0.002 of zero.
                positionChangeX = positionChangeX / 1.3F;

                // A step that would leave the range is skipped, but the delta still decays.
                if (viewWidth > cam.position.x + positionChangeX && 0F < cam.position.x + positionChangeX) {
                    cam.translate(positionChangeX, 0F);
                }
            }else positionChangeX = 0F;
        }else{
            if (positionChangeY > 0.002F || positionChangeY < -0.002F) {
                positionChangeY = positionChangeY / 1.3F;

                // Screen y grows downward, so the delta is negated to make content follow the
                // finger as it does on x.
                if (viewHeight - viewHeight / 4 > cam.position.y - positionChangeY && 0 + viewHeight / 4 < cam.position.y - positionChangeY) {
                    cam.translate(0F, -positionChangeY);
                }
            }else positionChangeY = 0F;
        }

    }

    /**
     * Входящий ивент
     * @param screenX x
     * @param screenY y
     * @param pointer p
     */
    public void touchDragged(int screenX, int screenY, int pointer) {
        if(scrollType == LWPPreferences.scrollingOnTouch) {
            currentOnTouchX = screenX;
            currentOnTouchY = screenY;

            // Only a changed coordinate overwrites its delta, so the other axis keeps its last
            // delta until the decay wears it out.
            if (earlierOnTouchX != currentOnTouchX) {
                positionChangeX = earlierOnTouchX - currentOnTouchX;
                earlierOnTouchX = currentOnTouchX;
            }
            if (earlierOnTouchY != currentOnTouchY) {
                positionChangeY = earlierOnTouchY - currentOnTouchY;
                earlierOnTouchY = currentOnTouchY;
            }
        }
    }

    /**
     * Входящий ивент
     * @param screenX x
     * @param screenY y
     * @param pointer p
     * @param button b
     */
    public void touchDown(int screenX, int screenY, int pointer, int button) {
        if(scrollType == LWPPreferences.scrollingOnTouch) {
            // Resets the reference point so the first drag measures from where the finger landed,
            // not from the previous gesture.
            earlierOnTouchX = screenX;
            earlierOnTouchY = screenY;
        }
    }

    /**
     * Releasing needs no handling; any remaining delta keeps decaying.
     */
    public void touchUp(int screenX, int screenY, int pointer, int button) {}
}

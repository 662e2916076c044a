package app.drawing3;

/**
 * Draw scope that can also flush its layer.
 */
public interface LayerDrawScope extends DrawScope {
    void flushLayer();
}

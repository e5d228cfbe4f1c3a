package ru.evlatix.salutevision.core.tracking

import ru.evlatix.salutevision.core.data.SaluteVisionImage

/**
 * Объект для трекинга выделенного объекта
 */
interface AsyncTracker<T> {
    /**
     * Задать объект для трекинга
     * @param frame текущий кадр, полученный с камеры или из стрима, переданный в компонент трекинга
     * @param region область внутри прямоугольника
     */
    fun lock(frame: SaluteVisionImage, region: T)

    /**
     * Добавить в очередь обработки следующий кадр
     * @see [lock]
     */
    fun track(frame: SaluteVisionImage)

    /**
     * Задать обработчик результата трекинга
     */
    fun onTrack(listener: (T) -> Unit)
}

package ru.evlatix.salutevision.core.tracking

import ru.evlatix.salutevision.core.data.SaluteVisionImage

/**
 * Объект для трекинга выделенного объекта
 */
interface Tracker<T> {
    /**
     * Добавить в очередь обработки следующий кадр и получить предсказанную область нахождения трекаемого объекта
     * @param frame текущий кадр, полученный с камеры или из стрима, переданный в компонент трекинга
     */
    fun track(frame: SaluteVisionImage): T
}

package measurement

/** A receiver of measurements. */
interface MeasurementCallback

package uk.co.a.a.location;

public class PositionFilter {
	private double latitude;
	private double longitude;
	private float variance;
	private long timestamp;
	private float speed;
	private final float unit = 1.0f; // minimum accuracy

	public int updateCount;

	public PositionFilter(float speed) {
		this.speed = speed;
		// Negative variance means no fix yet; the first update takes its values unfiltered.
		variance = -1;
		updateCount = 0;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void update(double lat, double lon, float accuracy, long timestamp,
			float speed) {
		this.speed = speed;

		// Clamping keeps the gain denominator above zero even once variance reaches zero.
		if (accuracy < unit) {
			accuracy = unit;
		}
		if (variance < 0) {
			// if variance < 0 object is uninitialized, so initialize with
			// current values
			this.timestamp = timestamp;
			latitude = lat;
			longitude = lon;
			variance = accuracy*accuracy;
		} else {
			// else apply Kalman filter
			long timeInc = timestamp - this.timestamp;
			// Out-of-order or repeated timestamps add no uncertainty and leave the stored time
			// unchanged.
			if (timeInc > 0) {
				// time has moved on, so the uncertainty in the current position increases
				variance += timeInc * speed * speed / 1000;
				this.timestamp = timestamp;
			}

			// Kalman gain matrix K = Covarariance * Inverse(Covariance + MeasurementVariance)
			// = variance * ( 1 / ( variance + accuracy * accuracy))
			// NB: because K is dimensionless, it doesn't matter that variance has different units to accuracy
			float K = variance / (variance + accuracy * accuracy);

			// apply K
			latitude += K * (lat - latitude);
			longitude += K * (lon - longitude);

			// new VarianceEstimate = ( 1 - K ) * VarianceEstimate
			variance = (1-K) * variance;
		}
	}
}

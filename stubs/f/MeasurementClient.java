// Stand-in for Play services' measurement client; only its type is used.
package f;

public class MeasurementClient {
}

// Stand-in for Volley's Response.ErrorListener inside the Google Mobile Ads SDK.
package o4;

public interface x3_2 {
    void f(s7_2 error);
}

// Stand-in for Volley's Response.ErrorListener inside the Google Mobile Ads SDK.
package o4;

public interface ErrorListener {
    void onErrorResponse(VolleyError error);
}

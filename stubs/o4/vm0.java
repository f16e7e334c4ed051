// Stand-in for a Google Mobile Ads SDK internal receiver of an ad request and its response.
package o4;

public interface vm0 {
    void D(mu1 request, my1 response);
}

// Stand-in for the Google Mobile Ads reward item type (type only).
package j3;

public interface RewardItem {
}

// Stand-in for BadgeView's Badge (q.rorbin).
package q.rorbin.badgeview;

public interface Badge {
    /** A positive number is drawn in the badge, a negative one draws a plain dot, zero hides it. */
    Badge setBadgeNumber(int badgeNumber);
}

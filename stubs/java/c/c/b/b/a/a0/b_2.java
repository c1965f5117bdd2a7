/*
 * Stand-in (stubs/) for the Google Mobile Ads SDK's initialization status, under the app's shortened name.
 * No ad ever loads here.
 */
package c.c.b.b.a.a0;

public class b_2 {
}

/*
 * Entry point that only constructs a Main instance, then returns.
 */
package unnamed;

public class Main { 
    public static void main(String[] args) {
        new Main();
    }
}

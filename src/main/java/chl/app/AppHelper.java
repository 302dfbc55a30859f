/*
 * Creates an Application from its settings, reaching the protected constructor from outside the
 * package.
 */
package chl.app;

public class AppHelper {

    public static Application setUpApp(AppPass pass){
        return new Application(pass);
    }
}

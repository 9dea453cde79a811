/*
 * A concrete login activity that can be instantiated; all of its behaviour comes from
 * AbstractLoginActivity.
 */
package dk.torvador.app.ui.login;

public class LoginActivityImpl extends AbstractLoginActivity {
}

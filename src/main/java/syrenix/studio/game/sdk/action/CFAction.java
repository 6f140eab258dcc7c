/*
 * Holds the no-argument callback type that SdkRoot.ShowDialogWithConfirm runs on confirm.
 */
package syrenix.studio.game.sdk.action;

public class CFAction {

    public interface action {
        void invoke();
    }
}

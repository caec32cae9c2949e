/*
 * Sent through AppStore.adCommands; Show and Hide are single objects, so they compare by identity.
 */
package app.bmi.core.model.ads

/** What the app's activity does with the ads consent form. */
sealed class AdCommand {
    object Show : AdCommand()
    object Hide : AdCommand()
}

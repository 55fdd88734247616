/*
 * Marks the component that AskLocationContextListener looks up for an AskLocationActivity; the screen
 * has nothing injected and takes its repository from the component itself.
 */
package app.matrimony.callbacks;

public interface AskLocationInjector
{
}

/* The app's one repository; callers reach the API through its holder. */
package matrimony.api

class MatrimonyRepo(val apiHolder: ApiHolder)

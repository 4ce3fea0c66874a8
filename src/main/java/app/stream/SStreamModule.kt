package app.stream

/** Module of the app server's API; AppComponent reads the service through it. */
class SStreamModule

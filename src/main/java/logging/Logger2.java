package logging;

/**
 * Logs errors and warnings tied to an ActionQuery.
 */
public interface Logger2 {

  void error(ActionQuery event, String message, Throwable throwable);

  void warn(ActionQuery event, String message, Throwable throwable);
}

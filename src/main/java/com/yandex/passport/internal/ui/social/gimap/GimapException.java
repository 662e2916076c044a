/*
 * API exception that carries the IMAP and SMTP server settings and the mail provider related to a
 * failed mail login. ImapSmtpSettings is also the type that the onAuthError callback in GimapBase
 * receives and writes into the track.
 */
package com.yandex.passport.internal.ui.social.gimap;

import com.yandex.passport.data.exceptions.ApiException;

public class GimapException extends ApiException {

  public final ImapSmtpSettings settings;
  public final MailProvider provider;

  public GimapException(String message, ImapSmtpSettings settings, MailProvider provider) {
    super(message);
    this.settings = settings;
    this.provider = provider;
  }

  public static class ImapSmtpSettings {

    public final ServerEndpoint imap;

    public final ServerEndpoint smtp;

    public ImapSmtpSettings(ServerEndpoint imap, ServerEndpoint smtp) {
      this.imap = imap;
      this.smtp = smtp;
    }
  }

  /**
   * Describes one server by its host, its port and whether SSL is used; there is no validation, so
   * the port may be any int.
   */
  public static class ServerEndpoint {

    public final String host;

    public final int port;

    public final boolean ssl;

    public ServerEndpoint(String host, int port, boolean ssl) {
      this.host = host;
      this.port = port;
      this.ssl = ssl;
    }
  }
}

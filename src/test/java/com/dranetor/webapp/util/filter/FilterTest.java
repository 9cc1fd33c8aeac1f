/*
 * Runs SetHeadersFilter in an embedded Jetty server to check that its init parameters become
 * response headers on a real request. It also checks, against a Mockito response, that
 * SetEncodingResponseWrapper passes content types through but not locales.
 */
package com.dranetor.webapp.util.filter;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.EnumSet;
import java.util.Locale;

import javax.servlet.DispatcherType;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.Test;

public class FilterTest
{
   @Test
   public void headersFilterAddsConfiguredHeadersInAContainer() throws Exception
   {
      // Port 0 lets the system pick a free port, which is read back from the connector once the
      // server has started.
      Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
      ServletContextHandler context = new ServletContextHandler();
      FilterHolder filter = new FilterHolder(SetHeadersFilter.class);
      // Each init parameter name and value is expected to come back verbatim as a response header.
      filter.setInitParameter("Pragma", "no-cache");
      filter.setInitParameter("Expires", "Thu, 01 Jan 1970 00:00:00 GMT");
      context.addFilter(filter, "/*", EnumSet.of(DispatcherType.REQUEST));
      context.addServlet(new ServletHolder(new HttpServlet()
      {
         protected void doGet(HttpServletRequest p_req, HttpServletResponse p_resp) throws IOException
         {
            p_resp.getWriter().print("hello");
         }
      }), "/*");
      server.setHandler(context);
      server.start();
      try
      {
         int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
         HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/page").openConnection();
         assertEquals(200, conn.getResponseCode());
         assertEquals("no-cache", conn.getHeaderField("Pragma"));
         assertEquals("Thu, 01 Jan 1970 00:00:00 GMT", conn.getHeaderField("Expires"));
         InputStream in = conn.getInputStream();
         byte[] body = new byte[16];
         // One read into 16 bytes is enough for the five-byte body, and the count that read
         // returns bounds the decoded string.
         assertEquals("hello", new String(body, 0, in.read(body), "UTF-8"));
         in.close();
      }
      finally
      {
         // Stopping in finally frees the port and server threads even when an assertion fails.
         server.stop();
      }
   }

   @Test
   public void encodingWrapperKeepsTheLocaleFromTheResponse()
   {
      HttpServletResponse response = mock(HttpServletResponse.class);
      SetEncodingResponseWrapper wrapper = new SetEncodingResponseWrapper(response);
      wrapper.setLocale(Locale.JAPAN);
      wrapper.setContentType("text/html; charset=UTF-8");
      // Under the Servlet API, setLocale can also set the response charset; the test expects the
      // wrapper to swallow it while forwarding setContentType unchanged.
      verify(response, never()).setLocale(any(Locale.class));
      verify(response).setContentType("text/html; charset=UTF-8");
   }
}

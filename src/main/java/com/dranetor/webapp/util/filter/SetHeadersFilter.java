package com.dranetor.webapp.util.filter;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

/**
 * Filter which can add headers to all responses which pass through it. These headers
 * are configured in the web.xml. Only usage is in the web.xml, the following example 
 * shows setting the pragma & expires headers, to prevent caching. 
   <filter>
      <filter-name>ResponseHeadersExpiredFilter</filter-name>
      <filter-class>com.dranetor.webapp.util.filter.SetHeadersFilter</filter-class>
      <init-param>
         <param-name>Expires</param-name>
         <param-value>Thu, 01 Jan 1970 00:00:00 GMT</param-value>
      </init-param>
      <init-param>
         <param-name>Pragma</param-name>
         <param-value>no-cache</param-value>
      </init-param>
   </filter>
  This filter will then be picked up by:
   <filter-mapping>
      <filter-name>ResponseHeadersExpiredFilter</filter-name>
      <url-pattern>/*</url-pattern>
   </filter-mapping>
 */
public class SetHeadersFilter implements Filter {
   /**
    * On initialization cache the filter config.
    * @param p_filterConfig Configuration for filter.
    */
   public void init(FilterConfig p_filterConfig) throws ServletException {
      // Kept so doFilter can read the init parameters on every request.
      m_config = p_filterConfig;
   }
   /** Hold on to the configuration object */
   private FilterConfig m_config;
   
   
   /** For every invocation ensure that the headers are added */
   public void doFilter(
      ServletRequest p_request,
      ServletResponse p_response,
      FilterChain p_filterChain)
      throws IOException, ServletException {

      //Cast response to HTTP response
      HttpServletResponse hsr = (HttpServletResponse) p_response;
      //Get parameters (which are the headers we will add)
      Enumeration params = m_config.getInitParameterNames();
      // Every init parameter becomes a header, so any parameter added for another purpose would
      // also be sent. addHeader appends, so a header that is already present gets a second value
      // instead of being replaced. Headers are added before the chain runs, while the response can
      // still take them.
      while (params.hasMoreElements())
      {
         //Get Name of the head we will add
         String headerName = (String) params.nextElement();
         //Get value mapped to the parameter
         String headerValue = m_config.getInitParameter(headerName);
         //Add to response.
         hsr.addHeader(headerName, headerValue);
      }
      
      //Continue to process the request.
      p_filterChain.doFilter(p_request, p_response);
   }
   /** Free up memory by de-referencing filter config */
   public void destroy() {
      // doFilter must not run after this, since it reads m_config.
      m_config = null;
   }
}

/*
 * Servlet filter that forwards a request only when its session holds the KEY_AUTH attribute, which
 * ApplnSession.setUserVO sets. Otherwise it redirects to index.html under the context path. A
 * ServletException thrown further down the chain is printed and also turned into that redirect.
 */
package com.norvemex.framework.ui;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class AuthenticationFilter implements Filter {

    public static final String KEY_AUTH = "__KEY_AUTH";

    public void destroy() {
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        HttpServletRequest hrequest = (HttpServletRequest) request;
        HttpServletResponse hresponse = (HttpServletResponse) response;
        // getSession() creates a session when none exists, so unauthenticated first requests also
        // get one.
        HttpSession session = hrequest.getSession();

        System.out.println(hrequest.getRequestURL());

        if (session.getAttribute(KEY_AUTH) != null) {
            // Only ServletException is caught here; an IOException from the chain propagates to
            // the container.
            try {
                chain.doFilter(request, response);
            } catch (ServletException e) {
                e.printStackTrace();
                hresponse.sendRedirect(hrequest.getContextPath() + "/index.html");
            }
        } else {
            hresponse.sendRedirect(hrequest.getContextPath() + "/index.html");
        }
    }

    public void init(FilterConfig filterConfig) throws ServletException {
    }
}

/*
 * Tests a SOAP client against the in-process TestServer, whose /soap handler adds the parameters
 * of an "Add" call and faults on any other method. Each test builds a fresh client with the shared
 * call helper, sends it, and then checks the parsed reply parts, the listener events recorded by
 * the server's proxy, or the cookies the client kept.
 */
package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.*;

class SoapClientTest {
	TestServer srv;

	@BeforeEach
	void up() throws Exception {
		srv = new TestServer();
	}

	@AfterEach
	void down() {
		srv.stop();
	}

	/**
	 * Sets the parameters a=2 and b=40, so a successful Add call yields Result 42; the client's
	 * listener is the server's recorder, so its callbacks land in srv.events.
	 */
	SoapClient call(String method) {
		SoapClient c = new SoapClient(srv.recorder(SoapListener.class));
		c.setBaseUrl(srv.base());
		c.setPath("/soap");
		c.setTargetNamespace("urn:calc");
		c.setMethodName(method);
		c.addHeader("Session", "s1");
		c.addParameter("a", "2");
		c.addParameter("b", "40");
		c.setParameterType(1, "xsd:int");
		return c;
	}

	@Test
	void callReturnsParts() {
		SoapClient c = call("Add");
		c.flush();
		assertEquals(1, c.getPartCount());
		assertEquals("Result", c.getPartName(0));
		assertEquals("42", c.getNamedValue("Result"));
		// The expected action is the target namespace and the method name joined by a slash.
		assertEquals("urn:calc/Add", c.getSoapAction());
		assertTrue(srv.saw("onStatus [200]") && srv.saw("onResult [Result, 0, 42]"), srv.events.toString());
	}

	@Test
	void faultReachesListenerAndCaller() {
		SoapClient c = call("Divide");
		c.send();
		// The server answers Divide with a 500 SOAP fault; the client reports it to the listener
		// and then throws with a ConfigException cause carrying that status.
		ConfigRuntimeException e = assertThrows(ConfigRuntimeException.class, c::receive);
		assertEquals(500, ((ConfigException) e.getCause()).getCode());
		assertTrue(srv.saw("onError [soap:Client, 500, Unknown method Divide]"), srv.events.toString());
	}

	@Test
	void renewedCookieReplacesTheOldOne() {
		SoapClient c = call("Add");
		// /visit has no context of its own, so the echo handler answers it and sets visit=first on
		// the first request and visit=again on each later one that sends a cookie.
		c.setPath("/visit");
		c.setCookiePolicy(1);
		for (int i = 0; i < 3; i++) c.send();
		assertEquals(1, c.getCookieCount());
		String reply = new String(c.getResponseBody());
		assertTrue(reply.contains("Cookie: visit=again\n"), reply);
	}
}

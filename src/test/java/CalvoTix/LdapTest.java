/*
 * Tests LdapSettings against an UnboundID in-memory directory that listens on loopback and is
 * seeded once for the class with five people, uid=u1 to u5, each with password pwN. bound records
 * every ConnectionListener callback through a proxy, then connects and binds as the given DN, with
 * the userPassword attribute as the credential. The tests cover search with attribute selection,
 * paged search, an immediate modify, a failed bind, escape decoding and a missing search base.
 */
package CalvoTix;

import static org.junit.jupiter.api.Assertions.*;

import com.unboundid.ldap.listener.*;
import com.unboundid.ldap.sdk.*;
import java.util.*;
import org.junit.jupiter.api.*;

class LdapTest {
	static InMemoryDirectoryServer server;
	List<String> events = new ArrayList<>();

	@BeforeAll
	static void start() throws Exception {
		InMemoryDirectoryServerConfig cfg = new InMemoryDirectoryServerConfig("dc=example,dc=com");
		// Port 0 takes a free port, read back later through getListenPort.
		cfg.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", java.net.InetAddress.getLoopbackAddress(), 0, null));
		server = new InMemoryDirectoryServer(cfg);
		StringBuilder ldif = new StringBuilder("dn: dc=example,dc=com\nobjectClass: domain\ndc: example\n\n"
				+ "dn: ou=people,dc=example,dc=com\nobjectClass: organizationalUnit\nou: people\n\n");
		for (int i = 1; i <= 5; i++)
			ldif.append("dn: uid=u" + i + ",ou=people,dc=example,dc=com\nobjectClass: inetOrgPerson\nuid: u" + i
					+ "\ncn: User " + i + "\nsn: S" + i + "\nuserPassword: pw" + i + "\n\n");
		// true clears any existing entries before the LDIF is imported.
		server.importFromLDIF(true, new com.unboundid.ldif.LDIFReader(new java.io.ByteArrayInputStream(ldif.toString().getBytes())));
		server.startListening();
	}

	@AfterAll
	static void stop() {
		server.shutDown(true);
	}

	LdapSettings bound(String dn, String pw) {
		ConnectionListener l = (ConnectionListener) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {ConnectionListener.class}, (p, m, a) -> {
					events.add(m.getName() + " " + Arrays.deepToString(a));
					// The sixth argument of notifyData holds the value as bytes, and it is
					// recorded again as text.
					if (m.getName().equals("notifyData")) events.add("value " + new String((byte[]) a[5]));
					return null;
				});
		LdapSettings c = new LdapSettings(l);
		c.setHost("127.0.0.1");
		c.setLdapPort(server.getListenPort());
		c.setBaseDn(dn);
		c.addAttribute("userPassword", pw);
		c.connect();
		c.bind();
		return c;
	}

	@Test
	void bindAndSearch() {
		LdapSettings c = bound("uid=u1,ou=people,dc=example,dc=com", "pw1");
		assertEquals("uid=u1,ou=people,dc=example,dc=com", c.getBindDn());
		c.setBaseDn("ou=people,dc=example,dc=com");
		c.setFilter("(cn=User 2)");
		c.setAttributeFilter("cn,sn");
		c.start();
		// The filter matches only u2, and the entry event ends with its DN.
		assertTrue(events.stream().anyMatch(e -> e.startsWith("notifyEntry") && e.endsWith(", uid=u2,ou=people,dc=example,dc=com, 2, ]")));
		// The attribute filter cn,sn gives one data event for each of the two values.
		assertTrue(events.contains("value User 2") && events.contains("value S2"), events.toString());
		c.close();
	}

	@Test
	void pagesThroughResult() {
		LdapSettings c = bound("uid=u1,ou=people,dc=example,dc=com", "pw1");
		c.setBaseDn("ou=people,dc=example,dc=com");
		c.setFilter("(uid=*)");
		// With a page limit of 2 over five entries, pages return 2, 2 and 1. isPaging stays true
		// after the first two pages, so start runs three times.
		c.setPageLimit(2);
		int pages = 0;
		do {
			c.start();
			pages++;
		} while (c.isPaging());
		assertEquals(3, pages);
		assertEquals(5, events.stream().filter(e -> e.startsWith("notifyEntry")).count());
	}

	@Test
	void modifiesEntry() throws Exception {
		LdapSettings c = bound("uid=u3,ou=people,dc=example,dc=com", "pw3");
		// The write goes to the bound entry at once and is checked on the server, and
		// notifyEntryChange is the last callback.
		c.setNamedAttribute("sn", "Changed".getBytes());
		assertEquals("Changed", server.getEntry("uid=u3,ou=people,dc=example,dc=com").getAttributeValue("sn"));
		assertTrue(events.get(events.size() - 1).startsWith("notifyEntryChange"));
	}

	@Test
	void wrongPasswordFailsBind() {
		ConfigRuntimeException e = assertThrows(ConfigRuntimeException.class, () -> bound("uid=u1,ou=people,dc=example,dc=com", "nope"));
		// 49 is the LDAP invalidCredentials result code.
		assertEquals(49, ((ConfigException) e.getCause()).getCode());
		assertTrue(events.stream().anyMatch(s -> s.startsWith("notifyError [49")));
	}

	@Test
	void decodesEscapesAfterNonAsciiText() {
		// \28 and \29 are the hex escapes for ( and ), decoded correctly after a non-ASCII
		// character.
		assertEquals("Müller (x)", new LdapSettings().decodeText("Müller \\28x\\29"));
	}

	@Test
	void searchUnderMissingBaseFails() {
		LdapSettings c = bound("uid=u1,ou=people,dc=example,dc=com", "pw1");
		c.setBaseDn("ou=nobody,dc=example,dc=com");
		ConfigRuntimeException e = assertThrows(ConfigRuntimeException.class, c::start);
		// 32 is the LDAP noSuchObject result code.
		assertEquals(32, ((ConfigException) e.getCause()).getCode());
	}
}

package CalvoTix;

public class CallStatement extends SqlStatement {
    public CallStatement() {}

    public CallStatement(TokenStream ts) throws Exception {
        // Parse the procedure name.
        parseProcedureName(ts);
        
        // Check if there are parameters.
        if (ts.peek().equals("(")) {
            // Consume the '(' and parse the parameter markers.
            ts.next();
            parseParameters(ts);
        }
    }

    private void parseProcedureName(TokenStream ts) throws Exception {
        // Get the stored procedure name.
        Token t = ts.next();
        
        // If the statement has ended, throw an error.
        if (t.isEnd()) {
            throw ts.error("Expected stored procedure name but statement ended prematurely.");
        }
        
        // Assign the procedure token and name.
        this.proc_tok = t;
        this.proc_name = t.text;
    }

    private void parseParameters(TokenStream ts) throws Exception {
        // An empty parameter list is closed straight away.
        if (ts.peek().equals(")")) {
            ts.next();
            if (!ts.isFinished()) {
                throw ts.error("Syntax error near: '" + ts.peek().text + "'.");
            }
            return;
        }
        while (true) {
            // Loop through, finding all the parameters in the call statement.
            Token t = ts.next();

            // If the statement has ended, throw an error.
            if (t.isEnd()) {
                throw ts.error("Statement ended prematurely before ')'.");
            }

            // Each parameter must be a '?' marker.
            if (t.equals(Token.QUESTION_MARK))
            {
                // Add the item to the parameters collection.
                Token token = new Token("@" + parameterIndex++, TokenType.Identifier);
                this.parameters.add(new Parameter(token.text, "", token));
            }
            else
            {
                // Throw an error.
                throw ts.error("Expected '?' but found: " + t.text + ".");
            }

            // Check to see if there is a comma or right paren.
            Token p = ts.peek();
            if (p.equals(")")) {
                // Finish the loop:
                // - Consume the ')' token.
                // - Check that we have reached the end of the token stream.
                // - If there are additional tokens after the ')', throw an error.
                ts.next();
                
                if (!ts.isFinished()) {
                    throw ts.error("Syntax error near: '" + ts.peek().text + "'.");
                }
                
                break;
            } else if (p.equals(",")) {
                // Consume the comma.
                ts.next();
            } else {
                // Throw an error.
                throw ts.error("Expected ',' but found: '" + p.text + "'.");
            }
        }
    }

    @Override
    public String toSql(SqlDialect dialect) {
        // Write a SQL CALL statement.
        StringBuilder sb = new StringBuilder();
        sb.append("{").append("CALL ").append(dialect.quoteName(proc_name)).append("(");

        // Loop through to add the parameters.
        for (int i = 0; i < parameters.size(); i++) {
            if (i > 0) sb.append(", ");
            sb.append("?");
        }

        sb.append(")}");

        return sb.toString();
    }
}

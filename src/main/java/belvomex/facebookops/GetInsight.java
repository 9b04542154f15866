/*
 * Requests the values of an insight as JSON and turns each value into an output item. Unless a
 * paging url is supplied, the URL is built from id, or from target, insightname and period. The
 * JSON decides the loop: a data array holds several insights, otherwise the root is the insight.
 * Without an id, each insight first yields a header item naming its data points, and the nextpage
 * link rides on the final item.
 */
package belvomex.facebookops;

import CalvoTix.ColumnUtils;
import CalvoTix.JsonClient;
import CalvoTix.InfoFragments;
import CalvoTix.OperationException;

import belvomex.facebook.RSBContext;
import belvomex.facebook.RSBException;
import belvomex.facebook.RSBOperation;

/**
 * Gets the values of an insight (a metric of a page, post or app) over a period. Unless an id is given,
 * the first item of each insight names its data points; each value gives an item with its end time and data points.
 */
public class GetInsight extends Core implements RSBOperation {

  public void exec(RSBContext context) throws RSBException {
    this.context = context;
    String url = context.getInput("url");
    // A supplied url is used unchanged apart from a possible token append.
    if(ColumnUtils.isNullOrEmpty(url)) {
      if(!ColumnUtils.isNullOrEmpty(context.getInput("id"))) {
        // The URL ends in "?", so every later parameter begins with "&", as in graphUrl +
        // "42?&since=…".
        url = graphUrl + context.getInput("id") + "?";
      }
      else {
        // target and insightname are required here and URL-encoded; target 123, page_fans and
        // period day give graphUrl + "123/insights/page_fans/day?".
        url = graphUrl + ColumnUtils.urlEncode(checkInput("target", context)) + "/insights/" + ColumnUtils.urlEncode(checkInput("insightname", context));
        if(!ColumnUtils.isNullOrEmpty(context.getInput("period"))) {
          url += "/" + ColumnUtils.urlEncode(context.getInput("period"));
        }
        url += "?";
      }
      if(!ColumnUtils.isNullOrEmpty(context.getInput("fromdatetime"))) {
        // getUnixTime converts the date inputs, and since or until is added only when its input is
        // present.
        url += "&since=" + getUnixTime(context.getInput("fromdatetime"));
      }
      if(!ColumnUtils.isNullOrEmpty(context.getInput("todatetime"))) {
        url += "&until=" + getUnixTime(context.getInput("todatetime"));
      }
    }
    // Skipped when the url already contains access_token=, so a nextpage url carrying one does not
    // get a second.
    if(url.indexOf("access_token=") < 0 && !ColumnUtils.isNullOrEmpty(context.getInput("accesstoken"))) {
      url += "&access_token=" + ColumnUtils.urlEncode(context.getInput("accesstoken"));
    }

    JsonClient json = newJsonClient(context);
    logInfo("Requesting url: [" + url + "]", context.getInput("logfile"));
    try {
      json.setBuildDom(true);
      json.get(url);
    }
    catch(Exception e) {
      // When the server sent a body, parseError sees it with the exception message first; if
      // parseError returns, the exception is rethrown wrapped.
      if(json.getRawResponse().length > 0)
        parseError(ColumnUtils.toText(json.getRawResponse()), ColumnUtils.errorMessage(e));
      throw new OperationException(e);
    }
    logInfo("Response data", json.getRawResponse(), context.getInput("logfile"));

    // one insight for an id, a list of them under data otherwise
    String list = getJsonText(json, "/json/data").equals("") ? "" : "/json/data";
    // A single insight gives count 1; an empty data array gives count 0 and no items.
    int count = 1;
    if(!list.equals("")) {
      json.setXPath(list);
      count = json.getChildCount();
    }
    // Read once before the loop; it is attached only to the last item produced.
    String nextPage = getNextPage(json);
    for(int i = 1; i <= count; i++) {
      // Indexing is 1-based, so /json/data/[2] is the second insight.
      String insight = list.equals("") ? "/json" : list + "/[" + i + "]";
      json.setXPath(insight + "/values");
      int values = json.getChildCount();
      // An insight without values yields no item, unless it is the last and a next page exists; a
      // lone item with only nextpage is then pushed so paging can continue.
      if(values == 0) {
        if(i == count && !ColumnUtils.isNullOrEmpty(nextPage)) {
          context.setOutput("nextpage", ColumnUtils.unescape(parseQuotes(nextPage)));
          context.pushItem();
        }
        continue;
      }
      // Without an id, j starts at 0 to add the header item, so two values give three items; with
      // an id, only value items are produced.
      for(int j = ColumnUtils.isNullOrEmpty(context.getInput("id")) ? 0 : 1; j <= values; j++) {
        context.setOutput("id", getJsonText(json, insight + "/id"));
        context.setOutput("name", getJsonText(json, insight + "/name"));
        context.setOutput("period", getJsonText(json, insight + "/period"));
        context.setOutput("description", ColumnUtils.unescape(getJsonText(json, insight + "/description")));
        // item 0 names the data points: "value", or the keys of an object value
        String value = insight + "/values/[" + (j == 0 ? 1 : j) + "]/value";
        json.setXPath(value);
        int points = json.getChildCount();
        // Math.max keeps one pass for a scalar: points = 0 outputs datapoint1, named value. An
        // object {"a":3,"b":5} gives names a and b on the header and 3 and 5 on the value items.
        for(int k = 1; k <= Math.max(points, 1); k++) {
          String point = points == 0 ? value : value + "/[" + k + "]";
          json.setXPath(point);
          String name = points == 0 ? "value" : json.getElementName();
          context.setOutput("facebook:datapoint" + k, j == 0 ? name : ColumnUtils.unescape(getJsonText(json, point)));
        }
        if(j > 0) {
          // Only value items set the end time; the header has none of its own.
          context.setOutput("facebook:endtime", getJsonText(json, insight + "/values/[" + j + "]/end_time"));
        }
        // Set only on the last value of the last insight.
        if(i == count && j == values && !ColumnUtils.isNullOrEmpty(nextPage)) {
          context.setOutput("nextpage", ColumnUtils.unescape(parseQuotes(nextPage)));
        }
        context.pushItem();
      }
    }
    // Runs only after the whole response is emitted; the exception path leaves before it.
    json.reset();
  }

  public String info() {
    StringBuffer sb = new StringBuffer();
    sb.append("<rsb:info                    desc='Gets the values of an insight for a target.'>");
    sb.append(namespaceInfo);
    sb.append(accessTokenInput);
    sb.append("<input name='target'         desc='The id of the page, post or app the insight is about.' />");
    sb.append("<input name='insightname'    desc='The name of the insight, such as page_fans.' />");
    sb.append("<input name='period'         desc='The period of the insight: day, week, days_28, month or lifetime.' />");
    sb.append("<input name='id'             desc='The id of an insight; used instead of target, insightname and period.' />");
    sb.append("<input name='url'            desc='A url returned as nextpage; all other inputs are then ignored.' />");
    sb.append(dateTimeInputs);
    sb.append(InfoFragments.authSection);
    sb.append(InfoFragments.pagingSection);
    sb.append(InfoFragments.errorSection);
    sb.append(InfoFragments.footerSection);
    sb.append("<output name='description'    desc='The description of the insight.' />");
    sb.append("<output name='facebook:endtime'    desc='The end of the period of a value.' />");
    sb.append("<output name='facebook:datapoint#' desc='The data points of a value; without an id, on the first item their names.' />");
    sb.append("</rsb:info>");
    return sb.toString();
  }
}

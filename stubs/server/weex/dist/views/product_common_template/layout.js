// { "framework": "Vue" }
// The stand-in's offline workbench page (stubs/server/weex, zipped by StubServer for getSameVersionFlag).
new Vue({
  el: '#root',
  render: function (h) {
    return h('div', [h('text', '工作台')])
  }
})
